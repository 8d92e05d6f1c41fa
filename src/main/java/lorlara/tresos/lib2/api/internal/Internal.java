package lorlara.tresos.lib2.api.internal;

/**
 * Must not be used in API. 
 * 
 */
public @interface Internal {
  /**
   * Optional free-text note for the marked element; it defaults to an empty string.
   */
  String value() default "";
}
