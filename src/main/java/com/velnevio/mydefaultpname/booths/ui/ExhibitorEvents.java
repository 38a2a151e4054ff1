/*
 * Message types for the default EventBus, where subscribers tell them apart by class. Seven
 * classes carry no data. The others carry a booth id, a whole BoothData, a category name or a list
 * of booths. The two abstract bases hold the shared payload, so each event built on them is only a
 * constructor.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothData;

import java.util.List;

public final class ExhibitorEvents {

    public static class NameOrderRequested {
    }

    public static class BoothNumberOrderRequested {
    }

    public static class CategoryOrderRequested {
    }

    public static class MapRequested {
    }

    public static class ListRefreshRequested {
    }

    public static class DisplayRefreshRequested {
    }

    public static class ReloadRequested {
    }

    abstract static class BoothIdEvent {
        private final String boothId;

        BoothIdEvent(String boothId) {
            this.boothId = boothId;
        }

        public String getBoothId() {
            return boothId;
        }
    }

    public static class BoothSelected extends BoothIdEvent {
        public BoothSelected(String boothId) {
            super(boothId);
        }
    }

    public static class BoothOpened extends BoothIdEvent {
        public BoothOpened(String boothId) {
            super(boothId);
        }
    }

    abstract static class BoothEvent {
        /**
         * Holds the same BoothData object the sender passed, so a subscriber also sees any later
         * change the sender makes to it.
         */
        private final BoothData booth;

        BoothEvent(BoothData booth) {
            this.booth = booth;
        }

        public BoothData getBooth() {
            return booth;
        }
    }

    public static class BoothVisitedChanged extends BoothEvent {
        public BoothVisitedChanged(BoothData booth) {
            super(booth);
        }
    }

    public static class BoothBookmarkChanged extends BoothEvent {
        public BoothBookmarkChanged(BoothData booth) {
            super(booth);
        }
    }

    public static class CategorySelected {
        private final String category;

        public CategorySelected(String category) {
            this.category = category;
        }

        public String getCategory() {
            return category;
        }
    }

    public static class ExhibitorsLoaded {
        /**
         * Kept as given, not copied.
         */
        private final List<BoothData> booths;

        public ExhibitorsLoaded(List<BoothData> booths) {
            this.booths = booths;
        }

        public List<BoothData> getBooths() {
            return booths;
        }
    }
}
