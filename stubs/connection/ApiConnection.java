// Stand-in for a Play services GoogleApiManager client connection: its client, and a count of resumes.
package connection;

import api.ApiClient;

public class ApiConnection {
    public final ApiClient client;
    public int resumes;

    public ApiConnection(ApiClient client) {
        this.client = client;
    }

    public void resume() {
        resumes++;
    }
}
