/*
 * Runs a polling loop that paces BLE traffic for BackDataService. Commands queued by sendCmd are
 * written once their send time has passed, and notification data queued by recCmd is handed back
 * to the service. The loop also calls checkCmd and triggers a periodic rescan on each pass. Both
 * queues are concurrent, so other threads can enqueue while run() drains them, and destroy() ends
 * the loop after the current pass.
 */
package com.solsanix.led.bluth.common;

import android.util.Log;

import com.solsanix.led.bluth.cmd.BlueData;
import com.solsanix.led.bluth.cmd.Cmd;
import com.solsanix.led.bluth.notify.NotifyData;
import com.solsanix.led.bluth.utils.ByteUtil;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CmdProvider implements Runnable {

    private volatile boolean finish = false;
    Queue<Cmd> sendQueue = new ConcurrentLinkedQueue<>();
    Queue<BlueData> recQueue = new ConcurrentLinkedQueue<>();

    BackDataService backDataService;

    private boolean isSartScan = false;
    private long scanTime = System.currentTimeMillis();
    /**
     * Default rescan interval of 20 minutes, 1,200,000 ms.
     */
    private int scanDelta = 20 * 60 * 1000;


    public CmdProvider(BackDataService backDataService) {
        this.backDataService = backDataService;
    }


    @Override
    public void run() {
        while (!finish) {
            Cmd cmd = sendQueue.poll();
            if (cmd != null) {
                Log.e("send data", cmd.getName() + "====" + cmd.getCmd().length + "====" + ByteUtil.bytesToHexString(cmd.getCmd()));
                // At most one command is sent per pass; one not yet due goes back to the tail and
                // is retried after the others, at least one sleep later.
                if (System.currentTimeMillis() > cmd.getSendTime()) {
                    backDataService.writeCmd(cmd);
                } else {
                    sendQueue.add(cmd);
                }
            }

            // Unlike sends, every queued notification is drained within the same pass.
            BlueData blueData = recQueue.poll();
            while (blueData != null) {
                backDataService.delay(blueData.getData(), blueData.getUuid());
                blueData = recQueue.poll();
            }

            backDataService.checkCmd();

            // scanTime is not updated here, so once the interval has elapsed rescan runs on every
            // pass until setScanTime changes the values.
            if (isSartScan && System.currentTimeMillis() - scanTime > scanDelta) {
                backDataService.rescan();
            }


            // Read on each pass, so the pacing (300 ms by default) follows BlueCtlUtils; an
            // interrupt is only logged and the loop keeps running.
            long sendDelta = BlueCtlUtils.getInstance().getSendDelta();
            try {
                Thread.sleep(sendDelta);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendCmd(Cmd cmd) {
        // resend() is called on the command before it is queued.
        cmd.resend();
        sendQueue.add(cmd);
    }

    public void recCmd(byte[] data, NotifyData notifyData) {
        BlueData blueData = new BlueData(notifyData, data);
        recQueue.add(blueData);
    }


    public void setScanTime(boolean isSartScan, long scanTime, int scanDelta) {
        this.isSartScan = isSartScan;
        this.scanTime = scanTime;
        this.scanDelta = scanDelta;
    }


    public boolean isFinish() {
        return finish;
    }

    public void destroy() {
        this.finish = true;
    }
}
