/*
 * Binds PersonalInfoActivity's views by building a PersonalInfoActivity_ViewBinding, whose
 * Unbinder later clears them.
 */
package com.lormeno.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalInfoActivity_ViewBinder implements ViewBinder<PersonalInfoActivity> {
    @Override public Unbinder bind(Finder finder, PersonalInfoActivity target, Object source) {
        return new PersonalInfoActivity_ViewBinding<>(target, finder, source);
    }
}
