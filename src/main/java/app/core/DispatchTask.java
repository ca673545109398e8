/*
 * A Runnable that, when run, casts its owner's target to DispatchTarget and passes the stored
 * request to that target's handler.
 */
package app.core;

public final class DispatchTask implements Runnable {
    public final DispatchOwner owner;
    public final DispatchRequest request;

    public DispatchTask(DispatchOwner owner, DispatchRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        ((DispatchTarget) this.owner.target).handler.handle(this.request);
    }
}
