package com.sm.fevertracker;

import org.junit.rules.TemporaryFolder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import stubserver.StubServer;

/**
 * The stand-in server for one test, where the app's settings point: started on a copy of its data
 * that the test may change, stopped after the test.
 */
public class Backend extends TemporaryFolder {
    public StubServer server;

    /**
     * Starts the server; returns its data folder.
     */
    public Path start() throws IOException {
        Path source = Paths.get("stubs/server/data"), data = getRoot().toPath();
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = data.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target);
            }
        }
        server = new StubServer(StubServer.DEFAULT_PORT, data).start();
        return data;
    }

    @Override
    protected void after() {
        if (server != null) server.stop();
        super.after();
    }
}
