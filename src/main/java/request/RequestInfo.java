// Describes a request that a reload action is created for.
package request;

public interface RequestInfo {}
