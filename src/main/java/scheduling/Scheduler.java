// Runs scheduled work; a shutdown action is created with one.
package scheduling;

public interface Scheduler {}
