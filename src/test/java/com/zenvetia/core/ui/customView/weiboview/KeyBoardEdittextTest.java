/*
 * Checks that backspace in KeyBoardEdittext removes a whole emoticon span when the cursor sits at
 * its end, and a single character otherwise.
 */
package com.zenvetia.core.ui.customView.weiboview;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.view.KeyEvent;

import com.zenvetia.core.span.emoji.EditEmojiSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyBoardEdittextTest {

    @Test
    public void backspaceRightAfterAnEmoticonDeletesItWhole() {
        KeyBoardEdittext field = new KeyBoardEdittext(RuntimeEnvironment.getApplication());
        field.setText("好[微笑]题");
        // Indices 1 to 5 cover the four characters of [微笑] in 好[微笑]题, so a cursor at 5 sits right
        // after the closing bracket.
        field.getText().setSpan(new EditEmojiSpan() { }, 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        field.setSelection(5);
        field.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("好题", field.getText().toString());

        field.setSelection(1); // after plain text: one character goes
        // With the cursor after 好 and no span ending there, only 好 is removed, leaving 题.
        field.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("题", field.getText().toString());
    }
}
