package com.evtevex.nyankorotalk;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.EventListener;

/**
 * 1文字ずつ表示するときのハンドラ
 */
public class TextTypeViewHandler {

    /**
     * 表示速度
     */
    public static final int SPEED_NORMAL = 80;

    /**
     * 処理完了リスナ
     */
    public interface TypeListener extends EventListener {
        public void completeType();
    }

    /**
     * All state is static, so a new handler replaces the TextView, text and interval of any
     * earlier one, and they share one message queue.
     */
    private static boolean dispAll = false;
    private static String printMessage;
    private static char[] data;
    private static TextView messageTv;
    private static int HANDLER_CONTINUE = 1;
    private static int intervalMsec = TextTypeViewHandler.SPEED_NORMAL;
    private static int messageCnt = 0;

    /**
     * 文字列表示リスナ
     */
    private static TypeListener typeListener = null;

    /**
     * テキスト表示ハンドラ
     */
    private static Handler mHandler = new Handler() {
        // Each HANDLER_CONTINUE shows one more character and schedules the next one. A
        // 10-character text at 80 ms finishes about 10 × 80 = 800 ms after start.
        @Override
        public void dispatchMessage(Message msg) {
            // イベントチェック
            if (dispAll) {
                // In this branch the full text is shown, and completion is reported to a listener if
                // one is set, without scheduling another message, which ends the chain.
                messageTv.setText(String.valueOf(data));
                // リスナあり
                if (null != typeListener) {
                    typeListener.completeType();
                }
            } else {
                // まだ表示
                if (messageCnt < data.length) {
                    if (msg.what == HANDLER_CONTINUE) {
                        printMessage += String.valueOf(data[messageCnt]);
                        messageTv.setText(printMessage);
                        mHandler.sendEmptyMessageDelayed(HANDLER_CONTINUE, intervalMsec);
                        messageCnt++;
                    } else {
                        // Any message code other than HANDLER_CONTINUE gets the default handling.
                        super.dispatchMessage(msg);
                    }
                } else {
                    // The chain ends here, so the view and listener are let go before the listener
                    // runs (it may start the next text), and a closed screen is not kept alive.
                    TypeListener listener = typeListener;
                    messageTv = null;
                    typeListener = null;
                    // リスナあり
                    if (null != listener) {
                        listener.completeType();
                    }
                }
            }
        }
    };

    /**
     * コンストラクタ
     *
     * @param messageTv    表示先のTextView
     * @param message      表示する文字列
     * @param intervalMsec 1文字ごとの表示間隔(ミリ秒)
     */
    public TextTypeViewHandler(TextView messageTv, String message, int intervalMsec) {
        TextTypeViewHandler.messageTv = messageTv;
        TextTypeViewHandler.intervalMsec = intervalMsec;
        data = message.toCharArray();
    }

    /**
     * 表示を開始する
     */
    public void start() {
        // This resets the counter, the text and dispAll, and drops the step still pending from an
        // earlier text, so only one chain runs.
        dispAll = false;
        messageCnt = 0;
        printMessage = "";
        mHandler.removeMessages(HANDLER_CONTINUE);
        mHandler.sendEmptyMessage(HANDLER_CONTINUE);
    }

    /**
     * 即座に全てを表示させる
     */
    public void displayAll() {
        dispAll = true;
    }

    /**
     * 文字列表示リスナを登録する
     * @param tll
     */
    public void setTypeListener(TypeListener tll) {
        typeListener = tll;
    }

}
