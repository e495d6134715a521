// Stand-in for the maker's log-file library: a log entry's tags and body.
package com.cosmos.mmfile;

import java.util.List;

public class MMLogInfo {
    final List<String> tags;
    final String body;

    public MMLogInfo(List<String> tags, String body) {
        this.tags = tags;
        this.body = body;
    }
}
