/*
 * Checks that EmojiFilter, set as an EditText's input filter, removes emoji from text put into the
 * field and keeps every other character. A family sequence joined by zero-width joiners is removed
 * as a whole.
 */
package com.zenvetia.core.utils;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiFilterTest {

    @Test
    public void typedEmojiAreDroppedFromTheField() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new EmojiFilter()});
        field.setText("好题\uD83D\uDE00库 ok\u263A\uFE0F");
        assertEquals("好题库 ok", field.getText().toString());
    }

    @Test
    public void joinedFamilyEmojiGoesAsOneSequence() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new EmojiFilter()});
        field.setText("a\uD83D\uDC68\u200D\uD83D\uDC69\u200D\uD83D\uDC67b");
        assertEquals("ab", field.getText().toString());
    }
}
