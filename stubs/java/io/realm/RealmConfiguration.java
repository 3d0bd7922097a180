/*
 * Stand-in for Realm's RealmConfiguration (the served Realm needs a native library the host
 * can't load): where a database lives, a directory and a file name.
 */
package io.realm;

import java.io.File;

public class RealmConfiguration {

    final File file;

    private RealmConfiguration(File file) {
        this.file = file;
    }

    public static class Builder {
        private File directory;
        private String name = "default.realm";

        public Builder directory(File directory) {
            this.directory = directory;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            // Realm falls back to the app's files directory; this stub throws instead.
            if (directory == null) {
                throw new IllegalStateException("A directory is required");
            }
            return new RealmConfiguration(new File(directory, name));
        }
    }
}
