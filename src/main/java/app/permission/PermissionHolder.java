/*
 * Keeps one shared untyped payload in a lazily created singleton; the permission code caches its
 * resolved config host string there across calls.
 */
package app.permission;

public class PermissionHolder {
    public Object payload;
    public static PermissionHolder instance;

    public static synchronized PermissionHolder getInstance() {
        if (instance == null) {
            instance = new PermissionHolder();
        }
        return instance;
    }

    public PermissionHolder() {}

    public PermissionHolder(Object o) {
        this.payload = o;
    }
}
