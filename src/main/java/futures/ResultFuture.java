package futures;

import java.util.concurrent.CompletableFuture;

/**
 * A future that its maker completes by hand (complete, completeExceptionally); get() waits for it.
 */
public class ResultFuture<T> extends CompletableFuture<T> {
}
