/*
 * Three no-argument callbacks for the event invite, join and update actions.
 */
package com.brivivio.comeup.view.event;

public interface IFeventInfoContoller {
    void eventinfoInviteEvent();
    void eventinfoJoinEvent();
    void eventinfoUpdateEvent();
}
