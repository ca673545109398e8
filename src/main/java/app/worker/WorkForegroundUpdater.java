/*
 * For one work spec id, finds the running work's spec in the processor and, if that spec has
 * constraints, registers it with the foreground dispatcher's constraint tracking.
 */
package app.worker;

import androidx.work.impl.foreground.SystemForegroundDispatcher;

import app.data.AllahNameData;
import app.workimpl.WorkProcessor;
import app.workimpl.WorkRunner;
import app.workmodel.WorkSpecModel;

public class WorkForegroundUpdater implements Runnable {

    public final String workSpecId;
    public final SystemForegroundDispatcher service;

    public WorkForegroundUpdater(
            SystemForegroundDispatcher service,
            String workSpecId) {
        this.service = service;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        WorkProcessor processor = service.mWorkManagerImpl.processor;
        WorkSpecModel workSpec;
        // Look up the running work spec, foreground work first
        synchronized (processor.lock) {
            WorkRunner runner = processor.foregroundWorkMap.get(workSpecId);
            // Falls back to enqueued work when the id is not in the foreground map; with no match,
            // workSpec stays null and nothing is tracked.
            if (runner == null) {
                runner = processor.enqueuedWorkMap.get(workSpecId);
            }
            if (runner != null) {
                workSpec = runner.workSpec;
            } else {
                workSpec = null;
            }
        }
        if (workSpec != null && workSpec.hasConstraints()) {
            // Runs after processor.lock is released, so the two locks are never held together. The
            // tracker is then given the whole tracked set, not just this spec.
            synchronized (service.mLock) {
                service.mWorkSpecById.put(AllahNameData.keyOf(workSpec), workSpec);
                service.mTrackedWorkSpecs.add(workSpec);
                service.mConstraintsTracker.replace(service.mTrackedWorkSpecs);
            }
        }
    }
}
