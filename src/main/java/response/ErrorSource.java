// Where a failed load's error came from.
package response;

public interface ErrorSource {}
