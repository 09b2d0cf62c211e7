/*
 * Runs the listener directly on a worker whose unmet-constraints flag each case sets, with a
 * delegate future that has already failed, and reads what reaches the worker's own future.
 */
package androidx.work.impl.workers;

import static org.junit.Assert.assertEquals;

import androidx.work.ListenableWorker.Result;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DelegateFutureListenerTest
{
	private static Result handOn(boolean constraintsUnmet) throws Exception
	{
		ConstraintTrackingWorker worker = new ConstraintTrackingWorker(RuntimeEnvironment.getApplication(),
				new WorkerParameters(null, null, Collections.emptyList(), null, 0, null, null, null, null, null));
		worker.mAreConstraintsUnmet = constraintsUnmet;
		SettableFuture<Result> delegate = SettableFuture.create();
		// Failure differs from retry, so each case shows whether the delegate's result passed
		// through or was replaced.
		delegate.set(Result.failure());
		new DelegateFutureListener(worker, delegate).run();
		// The timeout makes a future left unset fail the test instead of blocking it.
		return worker.mFuture.get(1, TimeUnit.SECONDS);
	}

	@Test
	public void handsOnTheDelegatesResultOrRetriesWhenConstraintsAreUnmet() throws Exception
	{
		assertEquals(Result.failure(), handOn(false));
		assertEquals(Result.retry(), handOn(true));
	}
}
