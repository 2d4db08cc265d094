package unnamed;

import ro.ixsanix.restaurant.logic.RestLogic;

/** Holds what the program shares with its modules. */
public final class AppHolder {

    private static AppHolder instance;

    public RestLogic logic;

    public static synchronized AppHolder getInstance() {
        if (AppHolder.instance == null) {
            AppHolder.instance = new AppHolder();
        }
        return AppHolder.instance;
    }
}
