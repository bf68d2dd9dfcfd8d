/*
 * Shows a minutes:seconds countdown to a deadline given in seconds. It refreshes its text once a
 * second through a Handler that re-posts its own message. setTime must be called before start, and
 * stop removes the pending tick; once the deadline has passed, the tick loop stops itself.
 */
package com.bririvio.personal.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownTextView extends TextView{

    public static final int START_NUMBER = 1;
    private long deadline;

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(long time){
        // The deadline is 180 seconds after the given epoch-second time, because calculateStr
        // compares it with the clock in seconds.
        deadline = time + 180;
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case START_NUMBER:
                    // The next tick is queued before the text is set, so the stop() that
                    // calculateStr calls on an expired deadline removes that tick and ends the
                    // loop.
                    sendEmptyMessageDelayed(START_NUMBER,1000);
                    setText(calculateStr());
                    break;
                default:
                    break;
            }
        }
    };

    public void start(){
        mHandler.sendEmptyMessage(START_NUMBER);
    }

    public void stop(){
        mHandler.removeMessages(START_NUMBER);
    }


    public String calculateStr(){
        long nowTime = System.currentTimeMillis()/1000;
        long cha  = deadline - nowTime;

        if(cha<0){
            stop();
            return "已失效";
        }

        // Whole hours are dropped. For example, 200 seconds left gives 3 min 20 s, shown as 3:20,
        // and 3700 seconds left gives 1 min 40 s, shown as 1:40.
        long min = cha%3600/60;//分钟

        long second = cha%60;

        return min + ":" + (second<10?"0"+second:second);

    }
}
