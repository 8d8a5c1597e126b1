package unnamed;

public class RetryTask implements Runnable {
	public CacheManager host;
    public CacheFile callback;

    public RetryTask(CacheManager host, CacheFile callback) {
    	this.host = host;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Up to three attempts, one second apart, before giving up
            byte[] data = ByteUtils.download(GameContext.instance().primaryHost + 
            		GameContext.instance().secondaryHost + (GameContext.instance().getFileVersion(callback.path) + 1) + "/" + callback.path);
            if (data == null) {
                Clock.sleep(1000L);
                data = ByteUtils.download(GameContext.instance().primaryHost + 
                		GameContext.instance().secondaryHost + (GameContext.instance().getFileVersion(callback.path) + 1) + "/" + callback.path);
                if (data == null) {
                    Clock.sleep(1000L);
                    data = ByteUtils.download(GameContext.instance().primaryHost + 
                    		GameContext.instance().secondaryHost + (GameContext.instance().getFileVersion(callback.path) + 1) + "/" + callback.path);
                    if (data == null) {
                        // Exhausted retries only reset; pending work and the disabled flag stay
                        // untouched.
                        CacheManager.reset(host);
                        return;
                    }
                }
            }
            ByteUtils.process(data, false);
            // First matching keyword wins; later checks are skipped.
            if (callback.path.contains("Client")) {
            	Renderer4.renderClient();
            } else if (callback.path.contains("Char")) {
            	Renderer4.renderChar();
            } else if (callback.path.contains("font")) {
            	CharLookup.load();
            }
            ByteUtils.log("arr_check_"+(int)callback.id, data.length);
            // Reached only if processing, rendering and logging all completed.
            callback.done = true;
            
            CacheManager.onSuccess(host);
        } catch (Exception e) {
            CacheManager.reset(host);
            CacheManager.pending(host).clear();
            CacheManager.disabled = true;
        }
    }
}
