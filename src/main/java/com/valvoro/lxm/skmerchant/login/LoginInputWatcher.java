/*
 * A single text watcher serves both login fields, swapping each field's left icon between an empty
 * and a filled state and recording whether that field has text. Because one instance handles both
 * fields, it uses the activity's current focus to decide which field changed: the phone field if
 * it has focus, otherwise the password field.
 */
package com.valvoro.lxm.skmerchant.login;

import android.text.Editable;
import android.text.TextWatcher;

class LoginInputWatcher implements TextWatcher {

    final SKLoginActivity activity;

    LoginInputWatcher(SKLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // 需要得到手机是否有焦点
        if (activity.getCurrentFocus().getId() == activity.phoneEdit.getId()) {

            if (s.length() < 1) {

                // Only the left drawable is replaced; the top, right and bottom ones are passed
                // back unchanged, so the clear icon shown on focus stays in place.
                activity.phoneEdit.setCompoundDrawables(activity.stateIcons[0], activity.phoneEdit.getCompoundDrawables()[1], activity.phoneEdit.getCompoundDrawables()[2],
                        activity.phoneEdit.getCompoundDrawables()[3]);

                activity.phoneFilled = false;

            } else {

                activity.phoneEdit.setCompoundDrawables(activity.stateIcons[1], activity.phoneEdit.getCompoundDrawables()[1], activity.phoneEdit.getCompoundDrawables()[2],
                        activity.phoneEdit.getCompoundDrawables()[3]);

                activity.phoneFilled = true;

            }
        } else {

            // Any change while the phone field lacks focus is treated as a change to the password
            // field.
            if (s.length() < 1) {

                activity.passwordEdit.setCompoundDrawables(activity.stateIcons[2], activity.passwordEdit.getCompoundDrawables()[1], activity.passwordEdit.getCompoundDrawables()[2],
                        activity.passwordEdit.getCompoundDrawables()[3]);

                activity.passwordFilled = false;

            } else {

                activity.passwordEdit.setCompoundDrawables(activity.stateIcons[3], activity.passwordEdit.getCompoundDrawables()[1], activity.passwordEdit.getCompoundDrawables()[2],
                        activity.passwordEdit.getCompoundDrawables()[3]);

                activity.passwordFilled = true;

            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
