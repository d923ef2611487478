/*
 * Gson fills these package-private fields by matching their names to JSON keys, so the names must
 * equal the keys, such as resource_response. Any key missing from an answer leaves its field null.
 * Code walking resource.options.bookmarks or resource_response.data.results must therefore expect
 * null at each step.
 */
package dil.heart.hd.gif.model;

import java.util.ArrayList;

/**
 * A search answer: the next page's bookmarks and the page's results.
 */
public class MyData {
    Resource resource;
    ResourceResponse resource_response;

    public Resource getResource() {
        return resource;
    }

    public ResourceResponse getResource_response() {
        return resource_response;
    }

    public static class Resource {
        Options options;

        public Options getOptions() {
            return options;
        }
    }

    public static class Options {
        String[] bookmarks;

        public String[] getBookmarks() {
            return bookmarks;
        }
    }

    public static class ResourceResponse {
        Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        ArrayList<Results> results;

        public ArrayList<Results> getResults() {
            return results;
        }
    }
}
