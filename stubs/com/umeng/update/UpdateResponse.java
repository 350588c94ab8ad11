// Stand-in for the umeng update SDK's UpdateResponse: a newer version offered by the store.
package com.umeng.update;

public class UpdateResponse {
}
