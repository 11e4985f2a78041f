package nsin.cwwangss.com.api.bean;

import java.util.List;

/**
 * 常见问题: categories, each with its questions and their HTML answers.
 */
public class CommonProblemBean extends NetBaseBean {

    private List<Quesqion> list;

    public List<Quesqion> getList() {
        return list;
    }

    /**
     * One category: its name and its questions.
     */
    public static class Quesqion {
        private String name;
        private List<Child> child;

        public String getName() {
            return name;
        }

        public List<Child> getChild() {
            return child;
        }
    }

    /**
     * One question: title, and the answer as HTML.
     */
    public static class Child {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
