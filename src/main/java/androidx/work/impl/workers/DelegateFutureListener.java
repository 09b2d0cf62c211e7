package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

// Hands the delegate's result to the worker's future, or retries when the constraints were unmet
public class DelegateFutureListener implements Runnable
{
	public final ConstraintTrackingWorker worker;
	public final ListenableFuture future;

	public DelegateFutureListener(ConstraintTrackingWorker worker, ListenableFuture future)
	{
		this.worker = worker;
		this.future = future;
	}

	@Override
	public void run()
	{
		// Holding the worker's lock keeps the unmet-constraints check and the future handoff as
		// one step.
		synchronized (worker.mLock)
		{
			if (worker.mAreConstraintsUnmet)
			{
				worker.setFutureRetry();
			}
			else
			{
				worker.mFuture.setFuture(future);
			}
		}
	}
}
