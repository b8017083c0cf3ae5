package com.ixtelio.bean.event;

/**
 * The picture shown full screen was deleted by the user.
 */
public class DeletePicEvent {
}
