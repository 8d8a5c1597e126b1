/*
 * Shows a loading progress bar centred near the bottom of the screen and, driven by repeated
 * clear() calls, waits until the bar reaches its maximum of 200. Once ready, the next clear() call
 * switches the game to the map screen, records flag 17, and adds a startup dialog unless flag 8 is
 * set. It then consumes either the static finished marker or the client's pending state.
 */
package unnamed;

import java.util.Vector;

public class IntroScreen extends Screen {

	public boolean ready;
	public ProgressBar progress;
	public int lastCount;
	public long lastTime;
	public static boolean finished = false;

	public IntroScreen(Context2 context) {
		this.context = context;
		// The width snaps the spare screen width to a multiple of 14. For an 800-pixel screen:
		// (800 - 240) / 14 * 14 + 192 = 752.
		this.setSize((GameContext.getInstance().screenWidth - 240) / 14 * 14 + 192, 26);
		this.setPosition(GameContext.getInstance().screenWidth / 2 - this.width / 2, GameContext.getInstance().screenHeight - 30);
		this.progress = new ProgressBar(context);
		this.progress.setSize(this.width, this.height);
		this.progress.maximum = 200;
		this.lastCount = this.progress.getLoadedCount();
		this.lastTime = Clock.now();
	}

	@Override
	public void draw(Canvas canvas) {
		// The bar is skipped only on native iOS builds.
		if (!GameContext.nativeBuild || DeviceInfo.platform.getOs() != Platform.Os.iOS) {
			this.progress.drawAt(canvas, this.offset, this.label);
		}
	}

	@Override
	public void onAction(Cell cell, int x, int y) {
	}

	@Override
	public void clear() {
		this.progress.clear();
		if (this.ready) {
			GameContext.introFinished = true;
			Context2 map = MapScreen.create();
			GameContext.getInstance().setContext(map);
			ConfigStore.getInstance().setFlag(17, true);
			if (!ConfigStore.getInstance().isFlagSet(8)) {
				map.pushWidget(new StartupDialog(map));
			}

			if (finished) {
				finished = false;
			} else {
				if (ClientMain.getInstance().pending != null) {
					ClientMain.resetCounter();
					ClientMain.getInstance().pending = null;
				} else {
					ClientMain.getInstance().onPause();
				}
			}
		} else {
			if (this.progress.value >= this.progress.maximum) {
				// Readiness takes effect on the following clear() call, not this one.
				this.ready = true;
			}

			if (this.progress.getLoadedCount() != this.lastCount) {
				this.lastCount = this.progress.getLoadedCount();
				this.lastTime = Clock.now();
			}
		}
	}

	public void skipIntro(boolean k) {
		this.progress.skipRequested = true;
	}

	@Override
	public Vector getControls() {
		return new Vector();
	}

	@Override
	public void handleEventFrom(int eventId, Object source, Component sourcePanel) {
	}
}
