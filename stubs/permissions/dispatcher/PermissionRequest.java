// Stand-in for the PermissionsDispatcher runtime's permissions.dispatcher.PermissionRequest (OBF a.a.a_2,
// not served): what a rationale dialog calls to ask again (proceed) or to give up (cancel).
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
