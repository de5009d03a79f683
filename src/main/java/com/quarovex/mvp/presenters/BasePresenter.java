/*
 * Package-private base of the presenter interfaces that gives them the members of Constants.
 */
package com.quarovex.mvp.presenters;

import com.quarovex.utils.Constants;

interface BasePresenter extends Constants {
}
