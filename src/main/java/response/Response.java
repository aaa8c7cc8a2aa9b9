// What a failed load received.
package response;

public interface Response {}
