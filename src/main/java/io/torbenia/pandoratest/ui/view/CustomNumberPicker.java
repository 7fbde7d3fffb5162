/*
 * A NumberPicker that restyles state the base class keeps in private fields, reaching those fields
 * by reflection on android.widget.NumberPicker. setTextColor recolours the EditText in mInputText
 * and the paint in mSelectorWheelPaint. setTextSize writes one pixel size into mTextSize, that
 * EditText and that paint. setDividerColor replaces mSelectionDivider with a solid ColorDrawable.
 * Each lookup and each access has its own try block: a failure prints the stack trace and skips
 * that step, and the remaining steps still run.
 */
package io.torbenia.pandoratest.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

public class CustomNumberPicker extends NumberPicker {
    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Overrides the base setter, so the given colour goes to both the edit field and the wheel
     * paint, keeping the selected entry and the others the same colour.
     */
    @Override
    public void setTextColor(int color) {
        Field mSelectorWheelPaintField = null;
        Field mInputText = null;
        Class<?> numberPickerClass = null;

        try {
            // The class is looked up by name because getDeclaredField only sees fields declared by
            // that exact class; this subclass declares none of them.
            numberPickerClass = Class.forName("android.widget.NumberPicker");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        try {
            if (numberPickerClass != null) {
                mInputText = numberPickerClass.getDeclaredField("mInputText");
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (mInputText != null) {
            try {
                // setAccessible lifts the private modifier before the field is read from this
                // instance.
                mInputText.setAccessible(true);
                ((EditText) mInputText.get(this)).setTextColor(color);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }

        }

        try {
            if (numberPickerClass != null) {
                mSelectorWheelPaintField = numberPickerClass.getDeclaredField("mSelectorWheelPaint");
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (mSelectorWheelPaintField != null) {
            try {
                mSelectorWheelPaintField.setAccessible(true);
                ((Paint) mSelectorWheelPaintField.get(this)).setColor(color);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes a size in scaled pixels and converts it with scaledDensity, truncating the result; for
     * example, 16 at a density of 2.0 gives 32 px. The EditText gets it as COMPLEX_UNIT_PX so it
     * isn't scaled a second time.
     */
    public void setTextSize(int textSize) {
        textSize = (int) (textSize * getResources().getDisplayMetrics().scaledDensity);

        Field mTextSizeField = null;
        Field mSelectorWheelPaintField = null;
        Field mInputText = null;
        Class<?> numberPickerClass = null;


        try {
            numberPickerClass = Class.forName("android.widget.NumberPicker");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        try {
            if (numberPickerClass != null) {
                mTextSizeField = numberPickerClass.getDeclaredField("mTextSize");
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (mTextSizeField != null) {
            try {
                mTextSizeField.setAccessible(true);
                // Field.set boxes the int and unboxes it into the private int field of this
                // instance.
                mTextSizeField.set(this, textSize);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        try {
            if (numberPickerClass != null) {
                mInputText = numberPickerClass.getDeclaredField("mInputText");
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (mInputText != null) {
            try {
                mInputText.setAccessible(true);
                ((EditText) mInputText.get(this)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }

        }

        try {
            if (numberPickerClass != null) {
                mSelectorWheelPaintField = numberPickerClass.getDeclaredField("mSelectorWheelPaint");
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (mSelectorWheelPaintField != null) {
            try {
                mSelectorWheelPaintField.setAccessible(true);
                ((Paint) mSelectorWheelPaintField.get(this)).setTextSize(textSize);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the divider drawable is replaced; the same try-and-skip handling as the other setters
     * applies.
     */
    public void setDividerColor(int color) {
        Class<?> numberPickerClass = null;
        try {
            numberPickerClass = Class.forName("android.widget.NumberPicker");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        Field pickerFields = null;

        try {
            if (numberPickerClass != null) {
                pickerFields = numberPickerClass.getDeclaredField("mSelectionDivider");
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (pickerFields != null) {
            try {
                pickerFields.setAccessible(true);
                pickerFields.set(this, new ColorDrawable(color));
            } catch (IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }


    }
}
