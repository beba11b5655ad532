/*
 * An autocomplete text field that adds two touch behaviours on top of the base widget.
 * onTouchEvent times each press from down to up, and when the press is shorter than the system
 * long-press timeout it calls the OnPreFocusListener. The same method treats any touch over the
 * right-hand compound drawable as a click on that drawable and keeps the touch from the base
 * widget. downTime and pressed carry state between the down, up and cancel events of one gesture,
 * and both listeners are optional.
 */
package com.dorvetor.videodownloader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.dorvetor.videodownloader.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchView extends AppCompatAutoCompleteTextView {
   public SearchView.OnPreFocusListener preFocusListener;
   public Function1<? super SearchView, Unit> rightDrawableClickListener;
   /**
    * Wall-clock time of the last ACTION_DOWN, read on ACTION_UP to measure how long the press
    * lasted.
    */
   public long downTime;
   /**
    * Set on ACTION_DOWN and cleared only on ACTION_CANCEL; an up event counts as a tap only while
    * it is true.
    */
   public boolean pressed;

   public SearchView(Context context) {
      // Mask 6 sets bits 2 and 4, so the five-argument constructor passes a null attrs and the
      // autoCompleteTextViewStyle attribute.
      this(context,(AttributeSet) null, 0, 6, (DefaultConstructorMarker)null);
   }

   public SearchView(Context context, AttributeSet attrs) {
      // Mask 4 keeps the given attrs and only swaps in the default style attribute.
      this(context,attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   // Fills in default arguments for the bits set in mask
   public SearchView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? R.attr.autoCompleteTextViewStyle : defStyleAttr);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      Drawable drawable = (Drawable)null;
      int action = event.getAction();
      SearchView.OnPreFocusListener listener;
      // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; moves and other actions
      // leave downTime and pressed unchanged.
      if (action != 0) {
         if (action == 1) {
            if (this.pressed) {
               long elapsed = System.currentTimeMillis() - this.downTime;
               // a short tap (not a long press) notifies the pre-focus listener
               if (elapsed < (long)ViewConfiguration.getLongPressTimeout()) {
                  listener = this.preFocusListener;
                  if (listener != null) {
                     listener.onPreFocus();
                  }
               }
            }
         } else if (action == 3) {
            this.pressed = false;
         }
      } else {
         this.downTime = System.currentTimeMillis();
         this.pressed = true;
      }

      // touches over the right compound drawable are consumed as clicks on it
      Drawable rightDrawable = this.getCompoundDrawables()[2];
      if (rightDrawable != null) {
         // The hit zone is measured from the right edge: with width 400, right padding 16 and a 48
         // px wide drawable, only x above 336 counts.
         if (event.getX() > (float)(this.getWidth() - this.getPaddingRight() - rightDrawable.getIntrinsicWidth())) {
            drawable = rightDrawable;
         }
      }

      if (drawable != null) {
         // The listener fires on ACTION_UP only, but down and move events in the zone are also
         // consumed, so the text field never handles this gesture itself; a short tap here has
         // already triggered onPreFocus above.
         if (event.getAction() == 1) {
            Function1<? super SearchView, Unit> clickListener = this.rightDrawableClickListener;
            if (clickListener != null) {
               clickListener.invoke(this);
            }
         }

         return true;
      } else {
         return super.onTouchEvent(event);
      }
   }

   public final void setOnPreFocusListener(SearchView.OnPreFocusListener listener) {
      this.preFocusListener = listener;
   }

   public final void setOnRightDrawableClickListener(Function1<? super SearchView, Unit> listener) {
      this.rightDrawableClickListener = listener;
   }

   public interface OnPreFocusListener {
      void onPreFocus();
   }
}
