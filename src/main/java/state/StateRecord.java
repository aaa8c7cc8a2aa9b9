// The recorded state a reload action is created with.
package state;

public interface StateRecord {}
