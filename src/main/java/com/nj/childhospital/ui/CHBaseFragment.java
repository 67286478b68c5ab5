/*
 * Common base for fragments; adds nothing to the support library Fragment.
 */
package com.nj.childhospital.ui;

import android.support.v4.app.Fragment;

public class CHBaseFragment extends Fragment{
}
