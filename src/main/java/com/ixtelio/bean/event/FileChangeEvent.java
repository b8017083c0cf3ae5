/*
 * Has a single public String id and no constructor, so id is null until a caller assigns it.
 */
package com.ixtelio.bean.event;

public class FileChangeEvent {
    public String id;

}
