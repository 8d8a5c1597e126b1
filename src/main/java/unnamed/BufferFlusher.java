/*
 * Drains byte chunks queued on a shared NetworkManager into its writer's buffer on a background
 * thread. Each chunk is flushed and its length added to the sent-byte count. After each drain the
 * thread waits on the manager's lock.
 */
package unnamed;

public class BufferFlusher implements Runnable {
    public NetworkManager manager;

    public BufferFlusher(NetworkManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        while (true) {
            // The loop ends only when this flag is false at the top of a pass.
            if (!manager.active) {
                return;
            }
            try {
                manager.paused = false;
                while (manager.queue.size() > 0) {
                    byte[] chunk = (byte[])manager.queue.firstElement();
                    // Arrays compare by identity, so only this chunk is removed.
                    manager.queue.removeElement(chunk);

                    PacketWriter writer = manager.writer;
                    for (int i = 0; i < chunk.length; i++) {
                        writer.buffer.writeByte(chunk[i]);
                    }
                    writer.buffer.flush();
                    manager.bytesSent += chunk.length;
                }
                synchronized (manager.lock) {
                    try {
                        // 3600000 ms is one hour; a notify on the lock wakes the thread sooner.
                        manager.lock.wait(3600000L);
                    } catch (Exception e) {
                        StringUtil.logException(e);
                    }
                }
            } catch (Exception e) {
                manager.close();
                Thread.currentThread().interrupt();
            }
        }
    }
}
