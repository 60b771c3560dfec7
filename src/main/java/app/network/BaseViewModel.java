/*
 * Shared base ViewModel that adds no state or behavior.
 */
package app.network;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
