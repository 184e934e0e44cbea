package rules;

import android.text.InputFilter;
import android.widget.EditText;

import cn.xz.basiclib.util.CashierInputFilter;

import host.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The money field of the withdrawal: digits, one point, at most two decimals. */
public class CashierInputFilterTest extends AppTest {

    @Test
    public void keepsDigitsOnePointAndTwoDecimals() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new CashierInputFilter()});
        // typed one key at a time, then what the field holds
        String[][] typed = {{"12.345", "12.34"}, {"1.2.3", "1.23"}, {".5", "5"}, {"a1-b", "1"}, {"0.05", "0.05"}, {"100", "100"}};
        for (String[] c : typed) {
            field.setText("");
            for (char key : c[0].toCharArray()) {
                field.append(String.valueOf(key));
            }
            assertEquals(c[0], c[1], field.getText().toString());
        }
        // pasted whole: a bad paste is dropped as a whole
        String[][] pasted = {{"12.5", "12.5"}, {"1.234", ""}, {"1,5", ""}};
        for (String[] c : pasted) {
            field.setText(c[0]);
            assertEquals(c[0], c[1], field.getText().toString());
        }
        // edited in the middle: a digit before the point goes in, a third decimal or a second point does not
        field.setText("12.34");
        field.getText().insert(0, "5");
        field.getText().insert(4, "9");
        field.getText().insert(1, ".");
        assertEquals("512.34", field.getText().toString());
    }
}
