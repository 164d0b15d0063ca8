/*
 * Event carrying a title, content and URL; toString prints all three and shows a missing value as
 * null.
 */
package com.dalbenix.smartkeyphone.bean.event;

public class QuestionnaireSurveyEvent {
    public String title;
    public String content;
    public String url;

    @Override
    public String toString() {
        return "QuestionnaireSurveyEvent{title=" + title + ", content=" + content + ", url=" + url + "}";
    }
}
