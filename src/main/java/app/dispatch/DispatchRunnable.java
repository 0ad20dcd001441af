/*
 * Runs a queued delivery: when executed, it hands the stored payload to the stored target's handle
 * method, and every kind value takes that same call.
 */
package app.dispatch;

public final class DispatchRunnable implements Runnable
{
	public final int kind;
	public final Target receiver;
	public final Payload payload;

	public DispatchRunnable(Target receiver, Payload payload, int kind)
	{
		this.kind = kind;
		this.receiver = receiver;
		this.payload = payload;
	}

	@Override
	public final void run()
	{
		int kind = this.kind;
		Payload payload = this.payload;
		Target receiver = this.receiver;
		switch ( kind )
		{
			case 0:
				receiver.handle( payload );
				return;
			default:
				receiver.handle( payload );
				return;
		}
	}
}
