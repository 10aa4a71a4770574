package com.ixsafen.blazesdk.custom_views;

import android.text.Layout;
import android.view.View;

import com.ixsafen.blazesdk.shared.BlazeSDK;

public final class ScrollToFractionRunnable implements Runnable {
    public final BlazeExpandableAndScrollableTextView textView;
    public final float scrollFraction;

    // Scrolls the text view to a fraction of its scrollable height
    @Override
    public final void run() {
        // Any failure during scrolling is reported rather than allowed to crash the posting
        // thread.
        try {
            // Obtain the layout directly from the textView
            Layout layout = this.textView.getLayout();
            if (layout != null) {
                // Calculate scrollable height: total text height minus visible height
                int scrollableHeight = Math.max(0, layout.getHeight() - this.textView.getHeight());

                // Calculate the scroll offset in pixels based on the provided fraction
                int offset = (int) (scrollableHeight * this.scrollFraction);

                // Scroll to the calculated offset, keeping horizontal position at 0
                this.textView.scrollTo(0, offset);
            }
        } catch (Throwable throwable) {
            // Report error to global handler
            BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release()
                    .invoke(throwable, null);
        }
    }

    /**
     * The view argument is not stored.
     */
    public ScrollToFractionRunnable(View view, BlazeExpandableAndScrollableTextView textView, float scrollFraction) {
        this.textView = textView;
        this.scrollFraction = scrollFraction;
    }
}
