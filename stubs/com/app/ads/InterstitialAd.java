package com.app.ads;

/**
 * Stand-in for an interstitial ad service, which is not rebuilt here. No ad is ever ready by itself:
 * only a test's own call to setReady makes one ready. Showing an ad keeps the closed-callback until
 * close() is called, as when a person closes the ad.
 */
public class InterstitialAd
{
	private boolean ready = false;
	private Runnable onClosed = null;

	public boolean isReady()
	{
		return ready;
	}

	public void setReady(boolean ready)
	{
		this.ready = ready;
	}

	public void show(Runnable onClosed)
	{
		this.ready = false;
		this.onClosed = onClosed;
	}

	public void close()
	{
		Runnable closed = onClosed;
		onClosed = null;
		if (closed != null)
			closed.run();
	}
}
