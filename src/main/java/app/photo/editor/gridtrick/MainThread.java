package app.photo.editor.gridtrick;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.text.DecimalFormat;

/**
 * Fixed-rate loop that updates and renders the panel and keeps frame-rate statistics.
 */
public class MainThread extends Thread {

    private static final String LOGS = "logs";
    // desired fps
    private static final int MAX_FPS = 15; // opcoes: 12, 15, 20, 24, 25, 30
    // maximum number of frames to be skipped
    private static final int MAX_FRAME_SKIPS = 0;
    // the frame period
    private static final int FRAME_PERIOD = 1000 / MAX_FPS;
    private static final int STAT_INTERVAL = 1000; // ms
    private static final int FPS_HISTORY_NR = 10;
    //
    private DecimalFormat df = new DecimalFormat("0.##"); // 2 decimal places
    // last time the status was stored
    private long lastStatusStore = 0;
    // the status time counter
    private long statusIntervalTimer = 0L;
    // number of frames skipped
    private long totalFramesSkipped = 0L;
    private long framesSkippedPerStatCycle = 0L;
    // number of rendered frames
    private int frameCountPerStatCycle = 0;
    private long totalFrameCount = 0L;
    // the last FPS values
    private double fpsStore[];
    // the number of times the stat has been called
    private long statsCount = 0;
    // the average FPS since the game started
    private double averageFps = 0.0;
    // Surface Holder
    private SurfaceHolder surfaceHolder;
    // Main Panel to update and draw
    private MainGamePanel gamePanel;
    // runnable method
    private volatile boolean running;

    // Initiate
    public MainThread(SurfaceHolder surfaceHolder, MainGamePanel gamePanel) {
        super();
        this.surfaceHolder = surfaceHolder;
        this.gamePanel = gamePanel;
    }

    public void setRunning(boolean run) {
        running = run;
    }

    // Main Loop Method
    @Override
    public void run() {
        Canvas canvas;
        long beginTime; // the time when the cycle begun
        // time it took for the cycle to execute
        long timeDiff;
        // ms to sleep (<0 if we're behind)
        int sleepTime;
        int framesSkipped; // number of frames being skipped

        // initialise timing elements for stat gathering
        initTimingElements();

        while (running) {

            canvas = null;
            // try locking the canvas for exclusive pixel editing on the surface
            try {
                // lockCanvas can return null while the surface is unavailable. The panel's try
                // blocks absorb the null, and the finally block only unlocks a real canvas.
                canvas = this.surfaceHolder.lockCanvas();
                synchronized (surfaceHolder) {
                    beginTime = System.currentTimeMillis();
                    framesSkipped = 0; // resetting the frames skipped
                    // update game state
                    this.gamePanel.update();
                    // render state to the screen
                    // draws the canvas on the panel
                    this.gamePanel.render(canvas);
                    // calculate how long did the cycle take
                    timeDiff = System.currentTimeMillis() - beginTime;
                    // calculate sleep time
                    sleepTime = (int) (FRAME_PERIOD - timeDiff);

                    // For example, a 20 ms frame sleeps 66 - 20 = 46 ms. The sleep happens inside
                    // the lock with the canvas still held, so the frame is posted only after the
                    // wait.
                    if (sleepTime > 0) {
                        // if sleepTime > 0 we're OK
                        try {
                            // send the thread to sleep for a short period
                            // very useful for battery saving
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                        }
                    }

                    while (running && sleepTime < 0 && framesSkipped < MAX_FRAME_SKIPS) {
                        // we need to catch up
                        // update without rendering
                        this.gamePanel.update();
                        // add frame period to check if in next frame
                        sleepTime += FRAME_PERIOD;
                        framesSkipped++;
                    }
                    framesSkippedPerStatCycle += framesSkipped;
                    // for statistics
                    storeStats();
                }
            } finally {
                // in case of an exception the surface is not left in
                // an inconsistent state
                if (canvas != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            } // end finally
        }

    }

    /**
     * The += line just sets the timer to the current time. The first call always closes a cycle,
     * because lastStatusStore starts at 0. STAT_INTERVAL / 1000 is the integer 1, so actualFps is
     * the frame count of the cycle. For example, 15 frames give 15.0.
     */
    private void storeStats() {
        frameCountPerStatCycle++;
        totalFrameCount++;

        // check the actual time
        statusIntervalTimer += (System.currentTimeMillis() - statusIntervalTimer);
        if (statusIntervalTimer >= this.lastStatusStore + STAT_INTERVAL) {
            // calculate the actual frames pers status check interval
            double actualFps = (double) frameCountPerStatCycle
                    / (STAT_INTERVAL / 1000);
            // store the latest frame per second
            fpsStore[(int) statsCount % FPS_HISTORY_NR] = actualFps;
            // increase the number of times statistics gathered
            statsCount = statsCount + 1;
            double totalFps = 0.0;
            // sum up the stored fps values
            for (int i = 0; i < FPS_HISTORY_NR; i++) {
                totalFps += fpsStore[i];
            }
            // obtain the average
            if (statsCount < FPS_HISTORY_NR) {
                // in case of the first period
                // not enough fps values calculated yet
                averageFps = totalFps / statsCount;
            } else {
                averageFps = totalFps / FPS_HISTORY_NR;
            }
            // store the frames skipped
            totalFramesSkipped += framesSkippedPerStatCycle;
            // reset the counters after the status record (1 sec)
            framesSkippedPerStatCycle = 0;
            statusIntervalTimer = 0;
            frameCountPerStatCycle = 0;
            statusIntervalTimer = System.currentTimeMillis();
            lastStatusStore = statusIntervalTimer;
        }
    }

    /**
     * Must run before storeStats, which indexes fpsStore. run calls it before the loop starts.
     */
    private void initTimingElements() {
        // initialise timing elements
        fpsStore = new double[FPS_HISTORY_NR];
        for (int i = 0; i < FPS_HISTORY_NR; i++) {
            fpsStore[i] = 0.0;
        }

    }
}
