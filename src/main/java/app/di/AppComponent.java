/*
 * Each method hands out one application-level object; DaggerAppComponent implements it by creating
 * each object once and returning that same instance afterwards.
 */
package app.di;

import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

/**
 * The application-wide injector: the objects every screen component takes from the application.
 */
public interface AppComponent {

    DataService dataService();

    MetroDataRepository dataStore();

    AppBaseInfoUtil appBaseInfoUtil();
}
