package androidx.work.impl.workers;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

// Hands the delegate's result to the worker's future, or retries when the constraints were unmet
public class a_2 implements Runnable
{
	public final ConstraintTrackingWorker d;
	public final ListenableFuture c;

	public a_2(ConstraintTrackingWorker worker, ListenableFuture future)
	{
		this.d = worker;
		this.c = future;
	}

	@Override
	public void run()
	{
		// Holding the worker's lock keeps the unmet-constraints check and the future handoff as
		// one step.
		synchronized (d.mLock)
		{
			if (d.mAreConstraintsUnmet)
			{
				d.setFutureRetry();
			}
			else
			{
				d.mFuture.setFuture(c);
			}
		}
	}
}
