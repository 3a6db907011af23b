/*
 * Applies a text size scaled by the paint's display density, and a font family, to a paint, using
 * the same logic for both measuring and drawing text. It also writes that size and family to a
 * Parcel. When the chosen family lacks the bold or italic style the paint already had, the span
 * imitates that style on the paint.
 */
package com.zenvetia.core.rich;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class ZenvetiaFontSpan extends MetricAffectingSpan implements ParcelableSpan {

    private int fontSize; // 字体大小，使用时乘以density
    private String fontFamily;      //字体类型

    public ZenvetiaFontSpan() {
    }

    public ZenvetiaFontSpan(int fontSize, String fontFamily) {
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
    }


    /**
     * Writes the int before the string, so any reader must read them back in that order.
     */
    public void writeData(Parcel dest, int flags) {
        dest.writeInt(fontSize);
        dest.writeString(fontFamily);
    }

    @Override
    public int getSpanTypeId() {
        return getSpanKind();
    }

    public int getSpanTypeIdInternal() {
        return getSpanKind();
    }

    public void writeToParcelInternal(Parcel dest, int flags) {
        writeData(dest, flags);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // A size of zero, as left by the no-argument constructor, keeps the paint's size. For
        // example, 14 at density 2 gives 28.
        if (fontSize > 0) {
            ds.setTextSize(fontSize * ds.density);
        }
        applyTypeface(ds, fontFamily);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        if (fontSize > 0) {
            paint.setTextSize(fontSize * paint.density);
        }
        applyTypeface(paint, fontFamily);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeData(dest, flags);
    }

    // 0 不是系统 span 的类型号（系统从 1 起），TextUtils 序列化时不会把它当成系统 span 读回
    public int getSpanKind() {
        return 0;
    }

    private static void applyTypeface(Paint paint, String family) {
        // A null family leaves the paint's typeface unchanged.
        if (family == null) {
            return;
        }
        int oldStyle;

        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = Typeface.NORMAL;
        } else {
            oldStyle = old.getStyle();
        }

        Typeface typeface = Typeface.create(family, oldStyle);
        // These are style bits requested but not supplied. For example, old BOLD|ITALIC and a new
        // style of NORMAL give both, so bold and a skew are imitated.
        int fake = oldStyle & ~typeface.getStyle();

        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }
}
