/*
 * Callback that passes a selected User to whoever listens for it.
 */
package com.pelrevel.weapp.interfaces;

import com.pelrevel.weapp.data_model.User;

public interface ClickedUser {

    void getUser(User pojo);

}
