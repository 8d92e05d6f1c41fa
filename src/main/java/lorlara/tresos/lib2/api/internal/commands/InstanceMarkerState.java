package lorlara.tresos.lib2.api.internal.commands;

import org.eclipse.core.commands.State;

/**
 * State which does not contain a real state; just used as marker. 
 */
public class InstanceMarkerState extends State {
  // empty.
}
