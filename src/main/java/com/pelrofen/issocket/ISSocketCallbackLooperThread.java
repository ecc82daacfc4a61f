/*
 * Runs a Looper on this thread and publishes its Handler for posting callbacks; mHandler stays
 * null until run has prepared the looper.
 */
package com.pelrofen.issocket;

import android.os.Handler;
import android.os.Looper;

public class ISSocketCallbackLooperThread extends Thread{

	public Handler mHandler;

	@Override
	public void run() {
        Looper.prepare();
        
        mHandler = new Handler();
        
        for(;;)
        {
          try {
             Looper.loop();
          } catch(Throwable ignored)
          {
            // Keep looping after a callback throws
          }
        }

	}
	
}
