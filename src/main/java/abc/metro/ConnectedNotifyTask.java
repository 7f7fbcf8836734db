/*
 * Posted 1500 ms after a valid gate auth packet; tells the display the gate interaction ended.
 */
package abc.metro;

class ConnectedNotifyTask implements Runnable {
    final WriteRequestTask writeTask;

    ConnectedNotifyTask(WriteRequestTask writeRequestTask) {
        this.writeTask = writeRequestTask;
    }

    public void run() {
        this.writeTask.callback.advertiser.displayController.onGateInteractionEnd();
    }
}
